// Stand-in for Jade's IElement: one piece of a tooltip line.
package snownee.jade.api.ui;

public interface IElement {
	/** What the element shows, as text. */
	String getMessage();
}
