/*
 * Takes a code from keyEt and passes it to the injected AccountManager's register method, and the
 * AccountManager also serves as the layout's view model. A second button sends a feedback email
 * through the hosting activity.
 */
package pl.com.valtator.shltcaliper.register

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import pl.com.valtator.shltcaliper.NotApp
import pl.com.valtator.shltcaliper.account.AccountManager
import pl.com.valtator.shltcaliper.binding.FragmentRegisterBinding
import pl.com.valtator.shltcaliper.ui.isNetworkAvailable
import pl.com.valtator.shltcaliper.ui.isValidCode
import pl.com.valtator.shltcaliper.ui.sendFeedbackEmail

class RegisterFragment : Fragment() {

   @Inject lateinit var registerModule: AccountManager
   lateinit var binding: FragmentRegisterBinding

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      NotApp.component.inject(this)
   }

   override fun onCreateView(inflater: LayoutInflater,
                             container: ViewGroup?, savedInstanceState: Bundle?): View {

      // attachToRoot is false, so the fragment framework attaches the returned root.
      binding = FragmentRegisterBinding.inflate(inflater, container, false)
      binding.setViewModel(registerModule)
      binding.regBtn.setOnClickListener({register()})
      binding.emailBtn.setOnClickListener {activity?.let { it.sendFeedbackEmail() }}
      return binding.root
   }

   fun register() {
      // An invalid code stops here. After that, a detached fragment or a missing network
      // connection also ends the call without registering.
      if (!binding!!.keyEt.isValidCode()) return
      activity?.takeIf { it.isNetworkAvailable() }?.also {
         val key = binding!!.keyEt.text.toString()
         registerModule.register(key)
      }
   }

   override fun onDestroyView() {
      super.onDestroyView()
   }
}
