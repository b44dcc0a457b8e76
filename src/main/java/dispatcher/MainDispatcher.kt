package dispatcher

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.Delay

abstract class MainDispatcher constructor() : MainCoroutineDispatcher(), Delay
