/*
 * Exports the stored wood measurements to a CSV file on external storage, either as lying
 * measurements or as standing trees. Each button starts an AsyncTask: the file name is read from
 * the text field on the UI thread, writeCsv builds the file in the background from the
 * repository's woods using the unit and date format prepared in onViewCreated, and the result is
 * reported back on the UI thread. The loading flag, which is bound to the wait view, stays set
 * while the task runs, and on success the file is offered to a CSV viewer.
 */
package pl.com.valtator.shltcaliper.export

import android.content.ActivityNotFoundException
import android.content.Intent
import android.databinding.ObservableBoolean
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.opencsv.CSVWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import pl.com.valtator.shltcaliper.NotApp
import pl.com.valtator.shltcaliper.R
import pl.com.valtator.shltcaliper.account.LoadingState
import pl.com.valtator.shltcaliper.account.MeasureController
import pl.com.valtator.shltcaliper.account.WoodRepository
import pl.com.valtator.shltcaliper.binding.FragmentExportBinding
import pl.com.valtator.shltcaliper.common.CommonUtils
import pl.com.valtator.shltcaliper.common.model.Constants
import pl.com.valtator.shltcaliper.common.model.MeasureType
import pl.com.valtator.shltcaliper.common.model.Unit

class ExportFragment : Fragment() {

    /**
     * This flag is bound to the layout's wait indicator in onCreateView, so setting it shows or
     * hides that view.
     */
    private val loading = ObservableBoolean()
    lateinit var dataManager: MeasureController
    lateinit var dbManager: WoodRepository
    lateinit var updateState: LoadingState

    private var dateFormat: SimpleDateFormat? = null
    private var exportFile: File? = null

    private var unit: Unit? = null

    lateinit var binding: FragmentExportBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentExportBinding.inflate(inflater, container, false).apply {
            setWaitVisible(loading)
        }

        // Injection happens here, before onViewCreated reads dataManager.
        NotApp.component.inject(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The unit and the date format are fixed when the view is created and are reused by every
        // export until the view is recreated.
        unit = dataManager.getUnit()
        dateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm")
        binding.apply {
            csvExportBtn.setOnClickListener { exportMeasure(MeasureType.LYING) }
            csvExportStandingBtn.setOnClickListener { exportMeasure(MeasureType.STANDING) }
        }
    }

    private fun showLoading() {
        loading.set(true)
    }

    private fun hideLoading() {
        loading.set(false)
    }

    fun exportMeasure(measureType: MeasureType) {
        // Each tap starts a separate task with its own name and file. writeCsv() stores exportFile
        // in a field, and the task keeps it for onPostExecute.
        object : AsyncTask<Void, Void, Boolean>() {
            private var taskFileName: String? = null
            private var taskFile: File? = null

            override fun onPreExecute() {
                super.onPreExecute()
                showLoading()
                // Views are read in onPreExecute because it runs on the UI thread, unlike
                // doInBackground.
                taskFileName = binding.nameCsvEt.text.toString()
            }

            override fun doInBackground(vararg voids: Void): Boolean? {
                return writeCsv(taskFileName, measureType).also { taskFile = exportFile }
            }

            override fun onPostExecute(isSuccessful: Boolean?) {
                hideLoading()
                // A screen left or rotated meanwhile has no context to show the result in.
                if (!isAdded) return
                // writeCsv returns a plain Boolean, so the result is never null here.
                if (isSuccessful!!) {
                    Toast.makeText(requireContext(),
                            getString(R.string.generated_succesfully), Toast.LENGTH_LONG)
                            .show()
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(Uri.fromFile(taskFile), "text/csv")
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(requireContext(), R.string.error_occured, Toast.LENGTH_LONG).show()
                }
                super.onPostExecute(isSuccessful)
            }
        }.execute()
    }

    /**
     * This runs on the background thread. Any exception, including requireContext failing after
     * the fragment is detached, makes it return false instead of propagating.
     */
    fun writeCsv(fileName: String?, measureType: MeasureType): Boolean {
        var os: FileOutputStream? = null
        return try {
            // A name of "plot1" gives "<external storage>/valtator_plot1.csv". Empty text gives
            // "valtator_.csv".
            exportFile = File(Environment.getExternalStorageDirectory().toString() + "/valtator_" + fileName + ".csv")

            os = FileOutputStream(exportFile!!)

            // write UTF-8 BOM
            os.write(0xEF)
            os.write(0xBB)
            os.write(0xBF)

            val writer = CSVWriter(OutputStreamWriter(os), Constants.WIN_DELIMITER)
            val woods = dbManager.woods

            // A lying export writes rollers and then blocks into the same file; any other type
            // writes standing trees, and that export also receives the file itself.
            if (measureType == MeasureType.LYING) {
                CommonUtils.exportRollers(writer, 0, woods, requireContext(), dataManager, dateFormat, unit)
                CommonUtils.exportBlocks(writer, 0, woods, requireContext(), dataManager, dateFormat)
            } else CommonUtils.exportStandingTrees(writer, 0, woods, requireContext(), unit, dateFormat, exportFile)
            // Closing the writer flushes the buffered rows and closes the stream beneath it; if an
            // exception comes before this, the catch closes the stream.
            writer.close()

            true
        } catch (e: Exception) {
            e.printStackTrace()
            // The file opened before the failure is closed here.
            os?.close()
            false
        }

    }
}
