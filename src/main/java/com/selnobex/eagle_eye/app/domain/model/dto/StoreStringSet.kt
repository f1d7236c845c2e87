/*
 * A named HashSet of strings that can be created empty or copied from a collection.
 */
package com.selnobex.eagle_eye.app.domain.model.dto

class StoreStringSet : HashSet<String> {
    constructor() {}
    constructor(c: Collection<String>) : super(c)
}
