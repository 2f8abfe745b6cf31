// Stand-in for the Posprinter SDK callback (not on any registry).
package net.posprinter.posprinterface;

public interface UiExecute {
    void onsucess();

    void onfailed();
}
