package app.preload

import android.text.Editable
import android.text.Html
import android.text.Spanned
import org.xml.sax.XMLReader

/**
 * Html tag handler for the tags Html does not know: the text between an opening and closing tag
 * gets the span that the config gives for that tag.
 */
class PreloadTagHandler(private val config: PreloadSpanConfig) : Html.TagHandler {

    private val starts = HashMap<String, ArrayDeque<Int>>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        val name = tag.lowercase()
        val maker = config.spans[name] ?: return
        if (opening) {
            starts.getOrPut(name) { ArrayDeque() }.addLast(output.length)
        } else {
            val start = starts[name]?.removeLastOrNull() ?: return
            if (start < output.length) {
                output.setSpan(maker(), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
