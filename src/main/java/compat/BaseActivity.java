package compat;

import androidx.appcompat.app.AppCompatActivity;

/** Adapter: androidx.appcompat.app.AppCompatActivity, the base of the app's activities. */
public abstract class BaseActivity extends AppCompatActivity {
}
