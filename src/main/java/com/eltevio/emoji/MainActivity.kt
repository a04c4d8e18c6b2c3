/*
 * Hosts the app's screens in one navigation graph inside a drawer layout, and ties the bottom bar,
 * toolbar and side drawer to a single NavController. onCreate inflates the binding and finds the
 * nav host. It then adds a destination listener that shows or hides the bottom bar and toolbar for
 * each screen, and starts the notification permission check, the storage dialog, the dynamic-link
 * sign-in, the topic subscriptions and any notification-driven first navigation. Drawer items and
 * the options button first read the current destination and then fire the action that starts
 * there, because the navigation component rejects actions that aren't reachable from the current
 * destination. Back presses go to the open drawer first, then to the shown fragment, then to the
 * default handling.
 */
package com.eltevio.emoji

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.messaging.FirebaseMessaging
import com.qifan.powerpermission.askPermissions
import com.qifan.powerpermission.data.hasAllGranted
import com.qifan.powerpermission.data.hasPermanentDenied
import com.qifan.powerpermission.data.hasRational
import com.eltevio.emoji.databinding.ActivityMainTestBinding
import com.eltevio.emoji.emojiMaker.presenter.base.BackPressListener
import com.eltevio.emoji.utils.ActivityLifecycleAware
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import com.eltevio.emoji.utils.PushNotificationHelper
import org.koin.android.ext.android.inject

/**
 * The activity is also the side drawer's item listener, registered on navigationDrawer near the
 * end of onCreate.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Nullable so that onDestroy can drop the helper before the activity is torn down.
     */
    private var pushNotificationHelper: PushNotificationHelper? = null

    private lateinit var binding : ActivityMainTestBinding
    private lateinit var navController: NavController
    private lateinit var navHostFragment : NavHostFragment

    /**
     * Koin resolves this lazily on first access, which is the onStart call.
     */
    val activityLifecycleListener: ActivityLifecycleAware by inject()
    /**
     * Assigned in onCreate before firebaseDeepLink runs; that method and signInAnonymously
     * dereference it with !!, so both must only run after this assignment.
     */
    var mAuth: FirebaseAuth? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

       // Kept so onBackPressed can reach the host's child fragment manager and find the fragment
       // on screen.
       navHostFragment =
            supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment) as NavHostFragment

        // Must come after setContentView, because the lookup searches the activity's content views
        // for the host id.
        navController = findNavController(R.id.auth_nav_host_fragment)

        // Puts this instance in a shared static field, so code reading Constants.ACTIVITY_CONTEXT
        // gets the most recently created activity.
        Constants.ACTIVITY_CONTEXT = this@MainActivity

        mAuth = FirebaseAuth.getInstance()

        //Navigation View/Bar
        val navigation = binding.navView
        // Bottom bar taps navigate to the destination whose id matches the tapped menu item's id.
        navigation.setupWithNavController(navController)

        // Plain VM policy without file URI exposure checks
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        //Notifications
        pushNotificationHelper = PushNotificationHelper(this@MainActivity)
        // The notification permission check starts on every creation, before the storage dialog is
        // shown.
        pushNotificationHelper?.checkPermission()

        //Manage Fragments with Activity
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            when(destination.id){

                // The toolbar stays visible only on emojiMainDest; every other branch hides it.
                R.id.emojiMainDest -> {
                    binding.navView.visibility = View.VISIBLE
                    binding.toolbar.visibility = View.VISIBLE
                }

                R.id.emojiDetailDest -> {
                    binding.navView.visibility = View.VISIBLE
                    binding.toolbar.visibility = View.GONE
                }

                R.id.emojiAdjustDest -> {
                    binding.navView.visibility = View.GONE
                    binding.toolbar.visibility = View.GONE
                }

                R.id.emojiMakerDest -> {
                    binding.navView.visibility = View.GONE
                    binding.toolbar.visibility = View.GONE
                }

                R.id.checkableConfirmDialog -> {
                    binding.navView.visibility = View.GONE
                    binding.toolbar.visibility = View.GONE
                }

                else -> {
                    // The fallback hides both bars, then restores the bottom bar for mainFragment
                    // alone; optionsFragment, loginFragment and the rest end up with neither bar.
                    binding.navView.visibility = View.GONE
                    binding.toolbar.visibility = View.GONE

                    if (destination.id == R.id.mainFragment)
                        binding.navView.visibility = View.VISIBLE

                }
            }
        }

        // Must run after setContentView, because it looks up nav_view in the inflated layout.
        iconSize()

        createDialog()

        //Layout Button
         binding.website.setOnClickListener{
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sample-site.example")))
        }

        //Layout Button
        binding.optionsButton.setOnClickListener {
            // Runs before any navigation, whatever the current destination is.
            ApplicationHelper.checkIfSubscribed(this@MainActivity)

            // Hidden right away; the destination listener then keeps it hidden, because
            // optionsFragment falls into its fallback branch.
            binding.navView.visibility = View.GONE

            // Each check reads currentDestination again, so after one navigation the later checks
            // see optionsFragment and do nothing. From any destination not listed, the button only
            // hides the bar.
            if (navController.currentDestination?.id == R.id.favFragment)
                navController.navigate(R.id.action_favFragment_to_optionsFragment)

            if (navController.currentDestination?.id == R.id.gifFragment)
                navController.navigate(R.id.action_gifFragment_to_optionsFragment)

            if (navController.currentDestination?.id == R.id.wallFragment)
                navController.navigate(R.id.action_wallFragment_to_optionsFragment)

            if (navController.currentDestination?.id == R.id.mainFragment)
                navController.navigate(R.id.action_mainFragment_to_optionsFragment)

        }

        //Toolbar and DrawerLayout
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val drawerLayout = binding.drawerLayout
        // The toggle links the toolbar's hamburger icon to the drawer, and the open and close
        // strings are its accessibility descriptions.
        val toggle = object : ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close) {}
        toggle.isDrawerIndicatorEnabled = true //get the hamburger Icon
        binding.drawerLayout.addDrawerListener(toggle)
        // Syncs the icon with the drawer's current open or closed state, so it is correct after a
        // recreation.
        toggle.syncState()
        binding.navigationDrawer.setNavigationItemSelectedListener(this)

        //DynamicLinks
        firebaseDeepLink()

        // Any exception thrown while subscribing is caught and ignored, so onCreate carries on.
        // The second topic name comes from Constants.FCM_USER_TOKEN.
        try {
            //Firebase Notifications >> Subscribed to Topic "pet-wall"
            FirebaseMessaging.getInstance().subscribeToTopic("pet-wall")
                .addOnSuccessListener {
                }
            FirebaseMessaging.getInstance().subscribeToTopic(Constants.FCM_USER_TOKEN)
        }catch (e: Exception) {

        }

        //Notifications (on a fresh start only: a recreated activity keeps its restored screen)
        if (savedInstanceState == null) onNotificationPetWall()

        //Array of Emojis
        Constants.createEmojiArray(this)
    }

    override fun onStart() {
        super.onStart()
        // Forwards the start to the injected listener, passing this activity.
        activityLifecycleListener.onActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        // Signals the stop to the same listener, without an argument.
        activityLifecycleListener.onActivityStop()
    }

    override fun onDestroy() {
        // Clears the helper reference before the framework destroys the activity.
        pushNotificationHelper = null
        super.onDestroy()
    }

    fun onNotificationPetWall() {
        // A missing extra reads as 0, so only an explicit 1 opens the wall. Both actions start
        // from mainFragment, so this runs in onCreate before any other navigation, and only when
        // no saved state restores another destination.
        val i = intent.getIntExtra("pet_wall", 0)
        if (i == 1) {
           navController.navigate(R.id.action_mainFragment_to_wallFragment)
        } else if (intent.getStringExtra("fromActivity") == "petwall") {
            navController.navigate(R.id.action_mainFragment_to_loginFragment)
        }
    }

    /**
     * Every branch tests the current destination the same way as the options button, so an item
     * picked from a destination with no matching action does nothing except close the drawer.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {

        when (menuItem.itemId) {

            R.id.emojis -> {

                if (navController.currentDestination?.id == R.id.favFragment)
                    navController.navigate(R.id.action_favFragment_to_mainFragment)

                if (navController.currentDestination?.id == R.id.gifFragment)
                    navController.navigate(R.id.action_gifFragment_to_mainFragment)

                if (navController.currentDestination?.id == R.id.wallFragment)
                    navController.navigate(R.id.action_wallFragment_to_mainFragment)

                if (navController.currentDestination?.id == R.id.optionsFragment)
                    navController.navigate(R.id.action_optionsFragment_to_mainFragment)
            }

            R.id.sayhi -> {
                // A text/plain send intent aimed at one fixed recipient, with a preset subject and
                // body.
                val mIntent = Intent(Intent.ACTION_SEND).apply {
                    data = Uri.parse("mailto:")
                    type = "text/plain"
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@sample-site.example"))
                    putExtra(Intent.EXTRA_SUBJECT, "Hello from the app")
                    putExtra(Intent.EXTRA_TEXT, "Hi")
                }
                val intent = Intent.createChooser(mIntent, "Please Choose Email Client...")
                // Assigning flags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK alone.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    // If the chooser can't start, the exception's message is shown as a long toast
                    // instead of crashing.
                    Toast.makeText(this@MainActivity, e.message, Toast.LENGTH_LONG).show()
                }
            }

            R.id.rateapp -> {
                rate()
            }

            R.id.tuckerpage -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/sample_account")))
            }

            R.id.tuckertiktok -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tiktok.com/@sample_account")))
            }

            R.id.tuckeryt -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/c/SampleAccount")))
            }

            R.id.tuckerswall -> {

                if (navController.currentDestination?.id == R.id.mainFragment)
                    navController.navigate(R.id.action_mainFragment_to_wallFragment)

                if (navController.currentDestination?.id == R.id.gifFragment)
                    navController.navigate(R.id.action_gifFragment_to_wallFragment)

                if (navController.currentDestination?.id == R.id.favFragment)
                    navController.navigate(R.id.action_favFragment_to_wallFragment)

                if (navController.currentDestination?.id == R.id.optionsFragment)
                    navController.navigate(R.id.action_optionsFragment_to_wallFragment)
            }

            R.id.tuckerig -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/sample_account/")))
            }
        }
        // The drawer closes for every item, even ones that match no branch, and returning true
        // marks the item as handled.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Requests review info asynchronously and launches the in-app review flow only after that
     * request succeeds; both outcomes are only logged, and the caller gets nothing back.
     */
    fun rate() {
        val manager = ReviewManagerFactory.create(this@MainActivity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.d("TMS", "rate: succ")
                val reviewInfo = task.result
                // launchReviewFlow needs the ReviewInfo from the completed request, so it can only
                // run inside this listener.
                val flow = manager.launchReviewFlow(this@MainActivity, reviewInfo)
                flow.addOnCompleteListener {
                    Log.d("TMS", "rate: 2222")
                }

            } else {
                Log.d("TMS", "rate: fail")
            }
        }

    }

    /**
     * Back presses are handled in order: close the open drawer, then let the shown fragment
     * consume the press, then fall back to the default behaviour.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            // The host's first child fragment is taken as the fragment on screen.
            val current = navHostFragment.childFragmentManager.fragments[0]
            // Only a fragment that implements BackPressListener and returns true stops the press;
            // any other fragment goes straight to the default handling.
            if ((current as? BackPressListener)?.onBackPressed() == true) return
            super.onBackPressed()
        }
    }

    /**
     * Enlarges only the bottom bar item at index 1. Its icon becomes 52dp square, converted to
     * pixels with the screen density, so 52dp at density 3.0 gives 156 px.
     */
    private fun iconSize() {
        // Icon Size
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.nav_view)
        // The cast assumes the bottom bar's first child is its menu view, which is how the
        // material library lays it out.
        val menuView = bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
        val iconView = menuView.getChildAt(1).findViewById<View>(R.id.icon)

        // If that item has no view with the icon id, the size stays unchanged.
        if (iconView != null) {
            val layoutParams = iconView.layoutParams
            val displayMetrics = getResources().displayMetrics
            layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52F, displayMetrics)
                .toInt()
            layoutParams.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52F, displayMetrics)
                .toInt()
            // Assigning the params again applies the new size, which changing the object alone
            // does not.
            iconView.layoutParams = layoutParams
        }
    }

    private fun firebaseDeepLink() {
        // Runs only when the launch intent carries data, so a normal launcher start skips dynamic
        // links and anonymous sign-in.
        if (getIntent().getData() != null) {
            val deepLink =
              FirebaseDynamicLinks.getInstance().getDynamicLink(intent)

            deepLink.addOnSuccessListener { pendingDynamicLinkData ->
                var deepLinkUri: Uri? = null
                // With no link data, deepLinkUri stays null and toString() yields the string
                // "null", which is what the email-link check then receives.
                if (pendingDynamicLinkData != null) {
                    deepLinkUri = pendingDynamicLinkData.link
                }
                // User Click on Link
                if (mAuth!!.isSignInWithEmailLink(deepLinkUri.toString())) {
                    val auth = mAuth!!
                    // Email of the currently signed-in user; with no user, or one without an
                    // email (anonymous), the link can't be completed here and is left unused.
                    val email = FirebaseAuth.getInstance().currentUser?.email

                    // The client SDK will parse the code from the link for you.
                    if (email != null) auth.signInWithEmailLink(email, deepLinkUri.toString())
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                Log.d("TMS", "Successfully signed in with email link!")
                                // Only a successful sign-in records the login through
                                // ApplicationHelper; a failure is logged with its exception.
                                ApplicationHelper.writeLogin(this@MainActivity)
                            } else {
                                Log.e("TMS", "Error signing in with email link", task.exception)
                            }
                        }
                } else {
                    // Any dynamic link that isn't an email sign-in link leads to an anonymous
                    // sign-in instead.
                    signInAnonymously()
                }
            }
        }
    }

    private fun signInAnonymously() {
        // Both listeners are bound to the activity, so they are removed when it stops. The result
        // is ignored either way.
        mAuth!!.signInAnonymously().addOnSuccessListener(this@MainActivity) {
        }
            .addOnFailureListener(this@MainActivity) { exception -> }
    }

    /**
     * Asks for write and read storage together. Only the all-granted result has an effect, a log
     * line; rationale and permanent denial are left empty.
     */
    fun checkStoragePermission() {
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        // The array is spread into the library's vararg parameter.
        askPermissions(*permissions) { result ->
            if (result.hasRational()) {
                // some permissions were denied but can be requested again
            }

            if (result.hasAllGranted()) {
                Log.d("TMS", "checkStoragePermission: granted")
            }

            if (result.hasPermanentDenied()) {
                // some permissions were denied permanently
            }

        }
    }

    fun createDialog() {
        // The dialog can't be cancelled, so its button is the only way on, and it starts the
        // permission request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            AlertDialog.Builder(this@MainActivity)
                .setMessage(
                    """Welcome Fren! We need your permission to save the emojis in your phone so you can export them to your keyboard or send them to your friends. Thanks so much."""
                )
                .setNegativeButton(
                    "Got it"
                ) { _: DialogInterface?, _: Int -> checkStoragePermission() }
                .setCancelable(false)
                .create()
                .show()
        }
    }

}
