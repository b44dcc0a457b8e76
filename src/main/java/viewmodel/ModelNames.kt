/*
 * Gives a c_2 the name returned by its c().
 */
package viewmodel

import cf.c_2

fun c_2.getModelName(): String = this.c()
