/*
 * Shows the closing screen of the flow, whose title and description come from the options held by
 * the activity-scoped ApiViewModel. Its logout button leaves integration mode, resets the shared
 * GradingViewModel photo set, deletes the files in the output directory and navigates to the login
 * screen. Both ViewModels are fetched from the activity, so they are the same instances the other
 * fragments use. The view binding exists only from onCreateView to onDestroyView, and every view
 * access here happens inside that window.
 */
package uk.obdadex.autograding.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.fragment.app.Fragment
import uk.obdadex.autograding.databinding.FragmentBbcompleteBinding
import uk.obdadex.autograding.utils.Utils
import uk.obdadex.autograding.viewmodel.ApiViewModel
import uk.obdadex.autograding.viewmodel.GradingViewModel
import androidx.navigation.NavDirections
import java.io.File
import java.util.Objects

class BBCompleteFragment : Fragment() {
    private var _binding: FragmentBbcompleteBinding? = null
    private lateinit var gradingViewModel: GradingViewModel
    private lateinit var apiViewModel: ApiViewModel


    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        _binding = FragmentBbcompleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding a destroyed view tree; any later
        // use of binding throws through the non-null assertion.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The grading ViewModel is fetched first so it is set before the logout listener, which
        // reads it, can be clicked.
        initAndObserveGradingViewModel()
        initAndObserveApiViewModel()
    }


    private fun initAndObserveGradingViewModel() {
        gradingViewModel = ViewModelProvider(requireActivity())[GradingViewModel::class.java]
    }

    private fun initAndObserveApiViewModel() {
        apiViewModel = ViewModelProvider(requireActivity())[ApiViewModel::class.java]

        val titleText = binding.titleBbcomplete
        val descriptionText = binding.descriptionBbcomplete

        val logoutButton = binding.logoutButton

        logoutButton.setOnClickListener {
           // The flag is cleared before the photo set is reset and before navigation, so later
           // screens see integration mode already off.
           gradingViewModel.isBbIntegration = false
            createNewPhotoSetAndClearData()
           navigateToLoginFragment(requireView())
        }

        // Tied to viewLifecycleOwner, so updates stop at onDestroyView, before the captured text
        // views become stale; a missing completeScreen sets both texts to null, which shows as
        // empty.
        apiViewModel.bbOptions.observe(viewLifecycleOwner) {
            titleText.text = it.completeScreen?.mainText
            descriptionText.text = it.completeScreen?.secondaryText
        }
    }


    private fun createNewPhotoSetAndClearData() {
        // Order: a new photo set is created and its sent count reset, then its data cleared, and
        // only then are the files on disk removed.
        gradingViewModel.createNewPhotoSetAndNullSentPhotosCount()
        gradingViewModel.clearPhotoSetData()
        deleteAllFilesFromPhotoSetFolder()
    }

    private fun deleteAllFilesFromPhotoSetFolder() {
        val outFile: File? = Utils.getOutputDirectoryFile(requireActivity())
        // A null result or a path that is not a directory deletes nothing.
        if (outFile != null && outFile.isDirectory) {
            // listFiles returns null on an I/O error, and requireNonNull then throws a
            // NullPointerException instead of skipping the loop.
            val files: Array<File> =
                Objects.requireNonNull(
                    outFile.listFiles()
                )
            for (file in files) {
                // A failed delete, such as a non-empty subdirectory, is only logged with false,
                // and the loop carries on.
                val isDeleted = file.delete()
                Log.w(TAG, "Deleting file: " + file.absolutePath + " " + isDeleted)
            }
        }
    }

    companion object {
        private const val TAG = "BBCompleteFragment"
        private fun navigateToLoginFragment(view: View) {
            // Any failure while navigating is printed and swallowed, so the logout click never
            // crashes the app.
            try {
                val action: NavDirections =
                    BBCompleteFragmentDirections.actionBBCompleteFragmentToLoginFragment()
                Navigation.findNavController(view).navigate(action)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
