package app.navigation3

/** The API base URLs the developer configuration offers outside production. */
fun sandboxOptions(): List<String> = listOf("https://api.shop.example/")
