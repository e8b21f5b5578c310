/*
 * Fills the relationship spinner and prefills the fields, then checks everything only when Next is
 * tapped. A typed value already held in the companion wins over the account's name, which is used
 * only when adding. The condition switch alone enables the button. Valid input goes into the
 * companion fields, which outlive both the view and this fragment, so coming back shows what was
 * entered. The next fragment then replaces this one in R.id.frame, with this step kept on the back
 * stack.
 */
package com.teltetia.ui.fragment.signUp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.teltetia.R
import com.teltetia.data.model.GuardianRelationshipData
import com.teltetia.databinding.FragmentSignUpProfileBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.NewSignUpActivity
import com.teltetia.util.SignUpInterface

/**
 * The guardian's step of sign-up: first name, last name, relationship to the child and the terms.
 * Its values stay in the companion for the requests that follow (SignUpAccessor). Then comes the
 * child's screen, or, when adding a child to a logged-in account, the password screen first.
 */
class FragmentSignUpProfile : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding never outlives the view it
     * was inflated for.
     */
    private var _binding: FragmentSignUpProfileBinding? = null
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): RelativeLayout? {
        _binding = FragmentSignUpProfileBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early if the view is already gone. The listeners below capture this local
        // binding.
        val binding = binding ?: return
        val signUp = activity as SignUpInterface
        signUp.animateHeader(binding.headerTextView)

        // The spinner's first row is the prompt; row i + 1 is the relationship code i.
        val familizz = TeltetiaApplication.globalInstance.isFamilizzApp
        // Codes 0 to 12 (13 labels) for Familizz, otherwise 0 to 8 (9 labels); with the prompt row
        // the adapter holds 14 or 10 rows.
        val relations = listOf(getString(R.string.relation_spinner)) + (0..(if (familizz) 12 else 8)).map {
            val relation = GuardianRelationshipData(it, false)
            if (familizz) relation.getFamilizzRelationString(requireContext())
            else relation.getTeltetiaRelationString(requireContext())
        }
        binding.relationSpinner.adapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_dropdown_item, relations
        )

        val user = TeltetiaApplication.globalInstance.userManager.currentAccount.user
        // When nothing is stored and no child is being added, the field gets null and stays empty.
        binding.firstnameEditText.setText(firstname ?: if (NewSignUpActivity.Adding) user?.firstname else null)
        binding.lastnameEditText.setText(lastname ?: if (NewSignUpActivity.Adding) user?.lastname else null)
        // The stored code is shifted past the prompt row, so code 3 selects row 4.
        positionCd?.let { binding.relationSpinner.setSelection(it + 1) }
        signUp.requestFocus(binding.firstnameEditText)

        // Only toggling the switch changes the button's enabled state; nothing here sets it at
        // start.
        binding.conditionSwitch.setOnCheckedChangeListener { _, checked ->
            binding.nextButton.isEnabled = checked
        }
        binding.nextButton.setOnClickListener {
            val first = binding.firstnameEditText.text.toString().trim()
            val last = binding.lastnameEditText.text.toString().trim()
            // Row 0, the prompt, gives -1, which the check below rejects; row 5 gives code 4.
            val relation = binding.relationSpinner.selectedItemPosition - 1
            // The checks run in order and only the first failure is shown; nothing is stored until
            // all of them pass.
            when {
                first.isEmpty() -> signUp.handleError(getString(R.string.inscription_profil_err1), binding.headerTextView)
                last.isEmpty() -> signUp.handleError(getString(R.string.inscription_profil_err2), binding.headerTextView)
                relation < 0 -> signUp.handleError(getString(R.string.inscription_profil_error_relation), binding.headerTextView)
                else -> {
                    firstname = first
                    lastname = last
                    positionCd = relation
                    signUp.hideKeyboard()
                    val next = if (NewSignUpActivity.Adding) FragmentSignUpPassword() else FragmentSignUpRelatives()
                    // If state was already saved, commitAllowingStateLoss still runs the
                    // transaction, but it is lost if the activity is later restored.
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(R.id.frame, next, "FIVE")
                        .addToBackStack("FOUR").commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * These are static values shared by every instance. They keep their values until the process
     * ends or other code resets them.
     */
    companion object {
        @JvmField var firstname: String? = null
        @JvmField var lastname: String? = null
        /** The relationship code, as in GuardianRelationshipData.positionCd. */
        @JvmField var positionCd: Int? = null
    }
}
