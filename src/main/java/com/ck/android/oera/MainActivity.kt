/*
 * Hosts the signed-in screen. It has a toolbar, a navigation drawer and one fragment container
 * that drawer picks swap by hand. The drawer header shows the name, email and mobile read from
 * default shared preferences. The floating button opens a support mail draft for ordinary users
 * and the image upload screen for admins, chosen by the IS_ADMIN preference. onCreate wires the
 * drawer toggle and the NavController, then subscribes the device to a common Firebase messaging
 * topic. Fragments call setNavigationView to switch between top-level and inner mode, and
 * onBackPressed uses the current fragment's type to decide whether Back leaves or returns home.
 */
package com.ck.android.oera

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.ck.android.oera.prelogin.LoginActivity
import com.ck.android.oera.ui.gallery.GalleryFragment
import com.ck.android.oera.ui.gallery.UploadImageActivity
import com.ck.android.oera.ui.home.HomeFragment
import com.ck.android.oera.ui.plastic.ProjectFragment
import com.ck.android.oera.ui.plastic.ZoneFragment
import com.ck.android.oera.ui.tools.ToolsFragment
import com.ck.android.oera.utils.Outils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,View.OnClickListener {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var toggle: ActionBarDrawerToggle
    /**
     * Default shared preferences, assigned in onCreate after the button listener is set. The
     * listener reads it only on a click, which always comes after onCreate has finished, so the
     * late init is in place by then.
     */
    lateinit var shareP:SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)


        val fab: FloatingActionButton = findViewById(R.id.fab)
        fab.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                    // Admins (IS_ADMIN true) go to UploadImageActivity. Everyone else gets the
                    // support mail draft, including when the key is absent.
                    if (!shareP.getBoolean(Outils.IS_ADMIN,false)) {
                        var i = Intent(Intent.ACTION_SEND);
                        i.setType("message/rfc822");
                        i.putExtra(Intent.EXTRA_EMAIL  , arrayOf("help@support.example"));
                        i.putExtra(Intent.EXTRA_SUBJECT, "Solve my query");
                        i.putExtra(Intent.EXTRA_TEXT   , "Dear Team,\n \nKindly Solve following query");
                        // If no activity can take the intent, the exception is swallowed and the
                        // tap has no visible effect.
                        try {
                            startActivity(Intent.createChooser(i, "Send mail..."));
                        } catch (ex:ActivityNotFoundException ) {
                            // no mail client installed
                        }
                    }
                    else {
                        var i = Intent(this@MainActivity,UploadImageActivity::class.java)
                        startActivity(i);
                    }
            }
        })

        shareP=PreferenceManager.getDefaultSharedPreferences(this);
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navView: NavigationView = findViewById(R.id.nav_view)
        val navController = findNavController(R.id.nav_host_fragment)

        val headerLayout=navView.getHeaderView(0)
        val textName=headerLayout.findViewById<TextView>(R.id.text_name)
        val textEmail=headerLayout.findViewById<TextView>(R.id.text_email)
        val textMob=headerLayout.findViewById<TextView>(R.id.text_mob)

        textName.text=shareP.getString(Outils.NAME,"")
        textEmail.text=shareP.getString(Outils.EMAIL_ID,"")
        textMob.text=shareP.getString(Outils.MOBILE,"")
        Outils.showLog("MainActivity","Is Admin"+shareP.getBoolean(Outils.IS_ADMIN,false))
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration(
                setOf(
                        R.id.nav_home, R.id.nav_gallery, R.id.nav_tools
                ), drawerLayout
        ) { false }

        // The toggle puts the hamburger icon on the toolbar and opens or closes the drawer.
        // syncState below matches the icon to the drawer's current open state.
        toggle = ActionBarDrawerToggle(this, findViewById(R.id.drawer_layout), toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.addDrawerListener(toggle)
        toggle.syncState()
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)
        // Registered after setupWithNavController, this replaces the item listener that call
        // installed. Drawer picks therefore reach onNavigationItemSelected and swap fragments
        // through switchFragment rather than through the NavController.
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
        drawerLayout.setOnClickListener(this);
        subscribeTopic()
    }

    /**
     * Subscribes to the common topic; the outcome is only logged, and nothing is retried on
     * failure.
     */
    private fun subscribeTopic()
    {
        FirebaseMessaging.getInstance().subscribeToTopic(Outils.TOPIC_COMMON)
            .addOnCompleteListener { task ->

                Outils.showLog("MainActivity","OnCompleteListener"+task.isSuccessful)
                if (!task.isSuccessful) {
                    Outils.showLog("MainActivity","OnCompleteListener false"+task.toString()+"//"+task.exception)
                }

            }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Items are matched by their title text, exactly "Share" or "Rate Us"; any other title does
     * nothing here. Every item is still passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.title != null){
            if(item.title.equals("Share")){
                shareApp(this);
            }
            else if(item.title.equals("Rate Us")){
                rateAction(this);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shares, as plain text through a chooser, a Play Store web link built from this app's package
     * name.
     */
    fun shareApp(activity: Activity) {
        val sharingIntent =  Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_TEXT,
            "https://play.google.com/store/apps/details?id="+activity.packageName);
        sharingIntent.type = "text/plain";
        startActivity(Intent.createChooser(sharingIntent,"Share App Link Via"));


    }


    /**
     * Picking the item that is already checked only closes the drawer, so the current fragment is
     * not rebuilt.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {


        val navView = findViewById<NavigationView>(R.id.nav_view)
        val menu = navView.menu
        var menuItem = menu.findItem(item.itemId)
        val isChecked = menuItem.isChecked
        if (isChecked) {
            val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
            drawer.closeDrawers()
            return true
        }
        // Each top-level item builds a new fragment and replaces the container with an emptied
        // back stack. Ids not listed here just close the drawer.
        when (item.itemId) {
            R.id.nav_home -> {
                switchFragment(HomeFragment(), "HOME", false)
            }
            R.id.nav_gallery -> {
                switchFragment(GalleryFragment(), "GALLERY", false)
            }
            R.id.nav_tools -> {
                switchFragment(ToolsFragment(), "TOOLS", false)
            }
            R.id.nav_logout ->
            {
                // Finishing before starting LoginActivity removes this screen, so Back from login
                // does not return here.
                val i= Intent(this, LoginActivity::class.java)
                finish()
                startActivity(i)

            }

        }
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }



    /**
     * Tries the Play Store app through the market scheme first. If no app handles that scheme, it
     * opens the same listing as a web page.
     */
    fun rateAction(activity: Activity) {
        val uri = Uri.parse("market://details?id=" + activity.getPackageName());
        val goToMarket =  Intent( Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goToMarket);
        } catch ( e: ActivityNotFoundException) {
            activity.startActivity( Intent( Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }

    }


    /**
     * With backStack true, the replace can be undone with Back. With false, every back stack entry
     * is popped first, so the new fragment becomes the root and Back then leaves the activity.
     */
    fun switchFragment(fragment: Fragment, tag: String, backStack: Boolean) {
        val tr = supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, fragment, tag)
           if (backStack) {
            tr.addToBackStack(null)
        } else {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        tr.commit()
    }

    /**
     * Lets the NavController handle Up against the top-level set. When it cannot, the fallback
     * lambda returns false and the default handling runs.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }


    /**
     * Inner mode (isInner true) hides the hamburger and locks the drawer closed so it cannot be
     * swiped open; top-level mode restores both. The title is set in either mode.
     */
    public fun setNavigationView(isInner: Boolean, title: String) {
        supportActionBar!!.setTitle(title)
        if (isInner) {
            toggle.setDrawerIndicatorEnabled(false)
            val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            toggle.setDrawerIndicatorEnabled(true)
            val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    override fun onBackPressed() {
        var fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

        Outils.showLog("Main Activity"," supportFragmentManager.backStackEntryCount "+supportFragmentManager.backStackEntryCount)
        var exit = true
        // From ZoneFragment, the drawer returns to top-level mode titled HOME and Back is then
        // handled normally. From ProjectFragment with zero back stack entries, Back shows
        // HomeFragment instead of closing the activity; with entries, the normal pop happens. Any
        // other fragment gets the default Back.
        if (fragment is ZoneFragment) {
            setNavigationView(false, "HOME")
        } else if (fragment is ProjectFragment) {
            if (supportFragmentManager.backStackEntryCount == 0) {
                switchFragment(HomeFragment(), "HOME", false)
                exit = false
            }

        }
        if (exit) {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        // A tap on the drawer layout itself has no action.
    }
}
