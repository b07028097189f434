package com.belromex.smain.model

import com.belromex.common.model.BaseModel

/**
 * Adds nothing to BaseModel; SupplierMainVM uses the ServerModel from com.belromex.res.model.
 */
class ServerModel : BaseModel() {
}
