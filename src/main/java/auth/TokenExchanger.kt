package auth

/**
 * Provides additional tokens based on audience and scopes.
 */
interface TokenExchanger {

	/**
	 * @param audiences - List of audiences for which an additional token must be generated
	 * @param scopes - List of the minimum scopes that the token must contain
	 * @return The list of given audiences and required scopes that were successfully granted
	 */
	suspend fun exchange(
		audiences: Set<String>,
		scopes: Set<String>
	): Pair<Set<String>, Set<String>>
}
