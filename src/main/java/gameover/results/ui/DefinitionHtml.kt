/*
 * Turns a word's definitions into one HTML string. Each line is a bullet, the italic part of
 * speech and the definition text. A grey, small attribution line is written only where the
 * attribution changes or the list ends.
 */
package gameover.results.ui

import words2.common.dto.WordDefinitionsDto

/**
 * Renders the definitions as HTML; an attribution line follows each run of
 * consecutive definitions that share the same attribution.
 */
fun WordDefinitionsDto.toHtml(): String =
    buildString {
        definitions.forEachIndexed { index, definition ->
            val nextAttribution = if (index == definitions.size - 1) null else definitions[index + 1].attributionText
            append('•')
            append(' ')
            append("<i>")
            append(definition.partOfSpeech)
            append("</i>")
            append(' ')
            append(definition.definition)
            append("<br/>")
            if (nextAttribution == null || definition.attributionText != nextAttribution) {
                append("<i><small><small><font color='#9e9e9e'>")
                append(definition.attributionText)
                append("</font></small></small></i>")
                append("<br/>")
                if (nextAttribution != null) {
                    append("<br/>")
                }
            }
        }
    }
