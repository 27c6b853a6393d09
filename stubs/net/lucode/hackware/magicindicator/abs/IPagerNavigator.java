// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.abs.IPagerNavigator; JitPack only, not served).
package net.lucode.hackware.magicindicator.abs;

/** What MagicIndicator hands the pager's events to. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
