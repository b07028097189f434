/*
 * Declares an empty interface with no members or calls here.
 */
package com.belromex.smain.model

interface ApiService {



}
