/* Stands in for the Cloud Storage Kotlin extensions (com.google.firebase:firebase-storage-ktx) on the served Firebase object. */
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

fun Firebase.storage(url: String): FirebaseStorage = FirebaseStorage.getInstance(url)
