package com.teltetia.util

import android.text.TextUtils

/**
 * The built-in terms of use, shown as HTML when the server sends no annex. The text follows the
 * language code ("fr", "en", "de", "es", "nl", "it", "pt-BR"; English otherwise) and names the
 * user, and the child and school when they are known.
 */
object CGU {

    private class Texts(
        val title: String,
        val intro: String,
        val child: String,
        val school: String,
        val body: List<String>
    )

    private val english = Texts(
        "Terms of use",
        "These terms apply to %s.",
        "They cover the information shared about %s.",
        "Posts, photos and documents are shared by the staff of %s.",
        listOf(
            "The application lets the staff of the childcare structure and the families share news, photos, events, messages and documents.",
            "What is shared stays inside the structure's community: do not copy or pass on photos or documents of other children.",
            "Personal data is used only to run the service, is never sold, and can be corrected or deleted on request.",
            "By accepting, you agree to these terms and to the image rights you choose below."
        )
    )

    private val texts = mapOf(
        "fr" to Texts(
            "Conditions générales d'utilisation",
            "Ces conditions s'appliquent à %s.",
            "Elles couvrent les informations partagées au sujet de %s.",
            "Les publications, photos et documents sont partagés par l'équipe de %s.",
            listOf(
                "L'application permet à l'équipe de la structure d'accueil et aux familles de partager actualités, photos, événements, messages et documents.",
                "Ce qui est partagé reste au sein de la communauté de la structure : ne copiez ni ne diffusez les photos ou documents d'autres enfants.",
                "Les données personnelles servent uniquement au fonctionnement du service, ne sont jamais vendues et peuvent être rectifiées ou supprimées sur demande.",
                "En acceptant, vous approuvez ces conditions et les droits à l'image que vous choisissez ci-dessous."
            )
        ),
        "en" to english,
        "de" to Texts(
            "Nutzungsbedingungen",
            "Diese Bedingungen gelten für %s.",
            "Sie betreffen die über %s geteilten Informationen.",
            "Beiträge, Fotos und Dokumente werden vom Team von %s geteilt.",
            listOf(
                "Die App ermöglicht dem Team der Einrichtung und den Familien, Neuigkeiten, Fotos, Termine, Nachrichten und Dokumente zu teilen.",
                "Geteilte Inhalte bleiben in der Gemeinschaft der Einrichtung: Fotos oder Dokumente anderer Kinder dürfen nicht kopiert oder weitergegeben werden.",
                "Personenbezogene Daten werden nur für den Betrieb des Dienstes verwendet, nie verkauft und auf Anfrage berichtigt oder gelöscht.",
                "Mit der Annahme stimmen Sie diesen Bedingungen und den unten gewählten Bildrechten zu."
            )
        ),
        "es" to Texts(
            "Condiciones de uso",
            "Estas condiciones se aplican a %s.",
            "Cubren la información compartida sobre %s.",
            "Las publicaciones, fotos y documentos los comparte el equipo de %s.",
            listOf(
                "La aplicación permite al equipo del centro y a las familias compartir noticias, fotos, eventos, mensajes y documentos.",
                "Lo que se comparte queda dentro de la comunidad del centro: no copie ni difunda fotos o documentos de otros niños.",
                "Los datos personales solo se usan para prestar el servicio, nunca se venden y pueden corregirse o borrarse a petición.",
                "Al aceptar, usted aprueba estas condiciones y los derechos de imagen que elija a continuación."
            )
        ),
        "nl" to Texts(
            "Gebruiksvoorwaarden",
            "Deze voorwaarden gelden voor %s.",
            "Ze betreffen de informatie die over %s wordt gedeeld.",
            "Berichten, foto's en documenten worden gedeeld door het team van %s.",
            listOf(
                "Met de app delen het team van de opvang en de gezinnen nieuws, foto's, activiteiten, berichten en documenten.",
                "Wat gedeeld wordt, blijft binnen de gemeenschap van de opvang: kopieer of verspreid geen foto's of documenten van andere kinderen.",
                "Persoonsgegevens worden alleen gebruikt om de dienst te leveren, nooit verkocht en op verzoek verbeterd of verwijderd.",
                "Door te aanvaarden stemt u in met deze voorwaarden en met de beeldrechten die u hieronder kiest."
            )
        ),
        "it" to Texts(
            "Condizioni d'uso",
            "Queste condizioni si applicano a %s.",
            "Riguardano le informazioni condivise su %s.",
            "Post, foto e documenti sono condivisi dal personale di %s.",
            listOf(
                "L'applicazione permette al personale della struttura e alle famiglie di condividere notizie, foto, eventi, messaggi e documenti.",
                "Ciò che viene condiviso resta nella comunità della struttura: non copiare né diffondere foto o documenti di altri bambini.",
                "I dati personali servono solo al funzionamento del servizio, non vengono mai venduti e possono essere corretti o cancellati su richiesta.",
                "Accettando, approvi queste condizioni e i diritti d'immagine che scegli qui sotto."
            )
        ),
        "pt-br" to Texts(
            "Termos de uso",
            "Estes termos se aplicam a %s.",
            "Eles abrangem as informações compartilhadas sobre %s.",
            "Publicações, fotos e documentos são compartilhados pela equipe de %s.",
            listOf(
                "O aplicativo permite que a equipe da instituição e as famílias compartilhem notícias, fotos, eventos, mensagens e documentos.",
                "O que é compartilhado fica dentro da comunidade da instituição: não copie nem divulgue fotos ou documentos de outras crianças.",
                "Os dados pessoais são usados apenas para o funcionamento do serviço, nunca são vendidos e podem ser corrigidos ou excluídos mediante solicitação.",
                "Ao aceitar, você concorda com estes termos e com os direitos de imagem que escolher abaixo."
            )
        )
    )

    /**
     * @param annex extra HTML appended after the terms when not empty.
     */
    @JvmStatic
    fun getCGU(language: String?, userName: String?, childName: String?, schoolName: String?, annex: String?): String {
        val t = texts[language?.lowercase()] ?: english
        val html = StringBuilder("<html><body><h2>").append(TextUtils.htmlEncode(t.title)).append("</h2>")
        fun paragraph(format: String, name: String?) {
            if (!name.isNullOrBlank()) html.append("<p>").append(String.format(format, "<b>" + TextUtils.htmlEncode(name) + "</b>")).append("</p>")
        }
        paragraph(t.intro, userName)
        paragraph(t.child, childName)
        paragraph(t.school, schoolName)
        t.body.forEach { html.append("<p>").append(TextUtils.htmlEncode(it)).append("</p>") }
        if (!annex.isNullOrEmpty()) html.append(annex)
        return html.append("</body></html>").toString()
    }
}
