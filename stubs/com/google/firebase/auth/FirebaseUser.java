/*
 * Stand-in for the Firebase sign-in service (see FirebaseAuth): the signed-in user.
 */
package com.google.firebase.auth;

public class FirebaseUser {
}
