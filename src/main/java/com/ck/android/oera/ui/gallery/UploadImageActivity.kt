/*
 * Asks the system picker for any image and reads the chosen content fully into memory. It writes
 * that content as one Base64 string to a new child of UPLOADS, named by the current time in
 * milliseconds; this is the node GalleryFragment reads. The button starts the picker with request
 * code PICK_IMAGE. onActivityResult matches that code, uploads the image, and closes the screen
 * once the write task completes.
 */
package com.ck.android.oera.ui.gallery

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ck.android.oera.R
import com.ck.android.oera.utils.Outils
import com.google.firebase.database.FirebaseDatabase

/**
 * Lets an admin pick one image and uploads it under UPLOADS, keyed by upload time, as Base64 text.
 */
class UploadImageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_image)

        findViewById<Button>(R.id.button_choose).setOnClickListener {
            val pick = Intent(Intent.ACTION_GET_CONTENT)
            pick.type = "image/*"
            startActivityForResult(pick, PICK_IMAGE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val image = data?.data
        // Leaving the picker without an image uploads nothing and keeps this screen open.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || image == null) {
            return
        }
        // The whole image is held as one byte array, and its Base64 text is about four thirds of
        // that size: a 3 MB picture becomes roughly 4 MB of text in a single node.
        val bytes = contentResolver.openInputStream(image)!!.use { it.readBytes() }
        FirebaseDatabase.getInstance().getReference().child(Outils.UPLOADS)
            .child(System.currentTimeMillis().toString())
            .setValue(Base64.encodeToString(bytes, Base64.DEFAULT))
            .addOnCompleteListener {
                Toast.makeText(this, "Image uploaded", Toast.LENGTH_SHORT).show()
                finish()
            }
    }

    companion object {
        const val PICK_IMAGE = 1
    }
}
