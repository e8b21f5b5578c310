package com.teltetia.util

/**
 * The built-in terms of use, shown when the server sends no annex: one short text in French for the language code
 * "fr", in English for any other, the two languages of the app's resources.
 */
object CGU {

    /**
     * Returned for every language code except "fr", a null code included, since equals on a null
     * receiver gives false.
     */
    private const val english = "Terms of use. The application lets the staff of the childcare structure and the " +
        "families share news, photos, events, messages and documents. What is shared stays inside the structure's " +
        "community: do not copy or pass on photos or documents of other children. Personal data is used only to run " +
        "the service, is never sold, and can be corrected or deleted on request. By accepting, you agree to these " +
        "terms and to the image rights you choose below."

    /**
     * Chosen for "fr" in any case, "FR" included. A tag such as "fr-CA" gets the English text,
     * since the whole code must match.
     */
    private const val french = "Conditions générales d'utilisation. L'application permet à l'équipe de la structure " +
        "d'accueil et aux familles de partager actualités, photos, événements, messages et documents. Ce qui est " +
        "partagé reste au sein de la communauté de la structure : ne copiez ni ne diffusez les photos ou documents " +
        "d'autres enfants. Les données personnelles servent uniquement au fonctionnement du service, ne sont jamais " +
        "vendues et peuvent être rectifiées ou supprimées sur demande. En acceptant, vous approuvez ces conditions " +
        "et les droits à l'image que vous choisissez ci-dessous."

    /**
     * Only [language] chooses the text. The names and [annex] are those TermsAndConditionsActivity passes; it
     * shows a non-empty annex itself and calls this only when there is none.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getCGU(language: String?, userName: String?, childName: String?, schoolName: String?, annex: String?): String =
        if (language.equals("fr", ignoreCase = true)) french else english
}
