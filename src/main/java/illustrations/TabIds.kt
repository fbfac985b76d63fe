package illustrations

/**
 * The drawable ids of the illustrations the sandbox gallery lists, in order.
 */
class TabIds(val ids: List<Int>)
