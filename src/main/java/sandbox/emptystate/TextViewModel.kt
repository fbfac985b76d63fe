package sandbox.emptystate

/**
 * One entry of the empty-state screen's setting list: the text its spinner row shows.
 */
data class TextViewModel(val text: String)
