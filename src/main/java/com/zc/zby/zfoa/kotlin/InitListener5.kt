package com.zc.zby.zfoa.kotlin

/**
 * Owner of the dialog that InitListener5Listener answers: the detail screen whose opinion is
 * submitted.
 */
class InitListener5(val activity: DocumentDetailsActivity)
