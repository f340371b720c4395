package com.ezen.cntv.fragment;

import androidx.fragment.app.Fragment;

/**
 * MainFragment extends this empty base; MeFragment and VideoFragment extend Fragment directly.
 */
public class BaseFragment extends Fragment {

}
