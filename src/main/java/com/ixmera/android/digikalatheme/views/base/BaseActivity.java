/*
 * Parent of MainActivity and ProductActivity; adds nothing to AppCompatActivity.
 */
package com.ixmera.android.digikalatheme.views.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
