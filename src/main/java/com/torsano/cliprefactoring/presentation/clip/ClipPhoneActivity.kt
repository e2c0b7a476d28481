/*
 * The phone variant of ClipActivity, which ClipActivityLauncher picks on non-tablet
 * configurations.
 */
package com.torsano.cliprefactoring.presentation.clip

class ClipPhoneActivity : ClipActivity()
