/*
 * Date header field that passes VIEW_TYPE_DATE, with linkage fixed to false.
 */
package com.zc.zby.zfoa.model

class DocumentTopDateView(id: Int) : DocumentTopBase(VIEW_TYPE_DATE,id,false) {

}
