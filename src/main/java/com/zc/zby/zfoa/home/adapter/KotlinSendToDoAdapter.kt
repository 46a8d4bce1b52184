/*
 * Declares an empty class with no members, constructor or supertype.
 */
package com.zc.zby.zfoa.home.adapter

class KotlinSendToDoAdapter
