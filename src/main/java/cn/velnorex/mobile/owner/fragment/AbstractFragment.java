/*
 * Gives the owner package the shared fragment base without adding anything.
 */
package cn.velnorex.mobile.owner.fragment;

public abstract class AbstractFragment extends cn.velnorex.mobile.carservice.fragment.AbstractFragment {
}
