/*
 * A plain holder of three public string fields, with no behaviour.
 */
package yio.tro.achikaps_bug.menu;

public class LanguageChooseItem {

    public String name;
    public String author;
    public String title;
}
