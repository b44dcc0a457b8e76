package util

/** A boolean that the listeners of one screen share and change. */
class BoolHolder(var value: Boolean = false)
