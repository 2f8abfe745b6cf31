// Stand-in for the Xprinter SDK callback (not on any registry).
package net.xprinter.xpinterface;

public interface UiExecute {
    void onsucess();

    void onfailed();
}
