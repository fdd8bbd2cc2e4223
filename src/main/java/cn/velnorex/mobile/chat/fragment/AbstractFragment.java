/*
 * Gives the chat package the shared fragment base without adding anything.
 */
package cn.velnorex.mobile.chat.fragment;

public abstract class AbstractFragment extends cn.velnorex.mobile.carservice.fragment.AbstractFragment {
}
