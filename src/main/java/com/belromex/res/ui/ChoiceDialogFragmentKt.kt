/*
 * Holds the argument key ChoiceDialogFragment uses to pass its option list.
 */
@file:JvmName("ChoiceDialogFragmentKt")

package com.belromex.res.ui

const val ARG_CHOICE_LIST = "choiceList"
