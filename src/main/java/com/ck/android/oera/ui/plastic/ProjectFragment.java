package com.ck.android.oera.ui.plastic;

import androidx.fragment.app.Fragment;

/**
 * A screen that MainActivity's back handling knows; nothing opens it yet.
 */
public class ProjectFragment extends Fragment {
}
