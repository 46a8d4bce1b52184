package com.zc.zby.zfoa.kotlin

/**
 * Owner of the dialog that ApproveOpinionListener answers: the detail screen whose opinion is
 * submitted.
 */
class ApproveOpinionOwner(val activity: DocumentDetailsActivity)
