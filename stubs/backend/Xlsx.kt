// Stands in for the app's backend server (which can't be had): writes the reports it hands out as
// download links, as minimal one-sheet .xlsx workbooks (inline strings, no styles).
package backend

import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal object Xlsx {

    fun build(sheetName: String, header: List<String>, rows: List<List<Any?>>): ByteArray {
        val sheet = StringBuilder()
        sheet.append(XML).append("<worksheet xmlns=\"$MAIN\"><sheetData>")
        (listOf<List<Any?>>(header) + rows).forEachIndexed { r, cells ->
            sheet.append("<row r=\"${r + 1}\">")
            cells.forEachIndexed { c, value ->
                val ref = column(c) + (r + 1)
                when (value) {
                    null -> {}
                    is Int, is Long -> sheet.append("<c r=\"$ref\"><v>$value</v></c>")
                    else -> sheet.append("<c r=\"$ref\" t=\"inlineStr\"><is><t>${escape(value.toString())}</t></is></c>")
                }
            }
            sheet.append("</row>")
        }
        sheet.append("</sheetData></worksheet>")

        val parts = linkedMapOf(
            "[Content_Types].xml" to XML + "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">" +
                "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>" +
                "<Default Extension=\"xml\" ContentType=\"application/xml\"/>" +
                "<Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml\"/>" +
                "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/>" +
                "</Types>",
            "_rels/.rels" to XML + "<Relationships xmlns=\"$RELS\">" +
                "<Relationship Id=\"rId1\" Type=\"$DOC_RELS/officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>",
            "xl/workbook.xml" to XML + "<workbook xmlns=\"$MAIN\" xmlns:r=\"$DOC_RELS\"><sheets>" +
                "<sheet name=\"${escape(sheetName.take(31))}\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>",
            "xl/_rels/workbook.xml.rels" to XML + "<Relationships xmlns=\"$RELS\">" +
                "<Relationship Id=\"rId1\" Type=\"$DOC_RELS/worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>",
            "xl/worksheets/sheet1.xml" to sheet.toString()
        )
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            parts.forEach { (name, text) ->
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray(Charsets.UTF_8))
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    /** 0 -> A, 25 -> Z, 26 -> AA. */
    private fun column(index: Int): String {
        var i = index
        val s = StringBuilder()
        do {
            s.insert(0, 'A' + i % 26)
            i = i / 26 - 1
        } while (i >= 0)
        return s.toString()
    }

    private fun escape(text: String): String = text
        .filter { it == '\t' || it == '\n' || it == '\r' || it >= ' ' }
        .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private const val XML = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"
    private const val MAIN = "http://schemas.openxmlformats.org/spreadsheetml/2006/main"
    private const val RELS = "http://schemas.openxmlformats.org/package/2006/relationships"
    private const val DOC_RELS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships"
}
