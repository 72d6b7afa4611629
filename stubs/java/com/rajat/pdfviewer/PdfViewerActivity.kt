// Stand-in for com.rajat.pdfviewer.PdfViewerActivity (Pdf-Viewer): the served 2.x has another API
// than the app's launchPdfFromUrl(context, url, title, directory, enableDownload). Only the called
// members: it downloads the PDF and shows its pages with Android's PdfRenderer, and its title and
// page count (counted in the file where the renderer has none).
package com.rajat.pdfviewer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

class PdfViewerActivity : Activity() {
    private lateinit var pages: LinearLayout
    private lateinit var header: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra(EXTRA_PDF_TITLE)
        setTitle(title)
        header = TextView(this)
        pages = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(header) }
        setContentView(ScrollView(this).apply { addView(pages) })

        // The directory and download extras are never read, so no save option appears, unlike the
        // library, whose enableDownload offers to save the PDF.
        val url = intent.getStringExtra(EXTRA_PDF_URL) ?: return finish()
        header.text = title
        thread {
            // Every opening downloads afresh into this one cache file and overwrites the last one.
            val file = File(cacheDir, "pdf-viewer.pdf")
            val loaded = runCatching { URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } } }
            runOnUiThread { if (loaded.isSuccess) show(title, file) else header.text = "$title: ${loaded.exceptionOrNull()}" }
        }
    }

    private fun show(title: String?, file: File) {
        var count = 0
        runCatching {
            PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
                count = renderer.pageCount
                for (index in 0 until count) {
                    renderer.openPage(index).use { page ->
                        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        pages.addView(ImageView(this).apply { setImageBitmap(bitmap) })
                    }
                }
            }
        }
        if (count == 0) {
            count = PAGE_OBJECT.findAll(file.readText(Charsets.ISO_8859_1)).count()
        }
        header.text = "$title ($count pages)"
    }

    companion object {
        private const val EXTRA_PDF_URL = "pdf_file_url"
        private const val EXTRA_PDF_TITLE = "pdf_file_title"
        private const val EXTRA_PDF_DIRECTORY = "pdf_file_directory"
        private const val EXTRA_ENABLE_DOWNLOAD = "enable_download"
        private val PAGE_OBJECT = Regex("/Type\\s*/Page(?![a-zA-Z])")

        fun launchPdfFromUrl(context: Context?, pdfUrl: String?, pdfTitle: String?, directoryName: String?, enableDownload: Boolean): Intent =
            Intent(context, PdfViewerActivity::class.java)
                .putExtra(EXTRA_PDF_URL, pdfUrl)
                .putExtra(EXTRA_PDF_TITLE, pdfTitle)
                .putExtra(EXTRA_PDF_DIRECTORY, directoryName)
                .putExtra(EXTRA_ENABLE_DOWNLOAD, enableDownload)
    }
}
