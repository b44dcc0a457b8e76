/*
 * Abstract type declared for AndroidDispatchers.main.
 */
package dispatcher

import ff.d2_2
import ff.s0_2

abstract class MainDispatcher constructor() : d2_2(), s0_2
