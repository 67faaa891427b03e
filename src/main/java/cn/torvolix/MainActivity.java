/*
 * Declares the main activity with no behaviour beyond BaseActivity's.
 */
package cn.torvolix;

import cn.torvolix.activity.BaseActivity;

public final class MainActivity extends BaseActivity {
}
