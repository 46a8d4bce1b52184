package com.zc.zby.zfoa.model

/**
 * A name with its section letter ("A".."Z" or "#") for the letter-sorted person list.
 */
class SortModel {
    var name: String = ""
    var letter: String = ""
}
