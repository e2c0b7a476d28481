/*
 * Holds the data for one widget list entry, set once through the constructor: title and content
 * text, an image with a right-alignment flag, and button settings. No setters exist, but the
 * fields are package-private, so code in the same package can still change them.
 */
package io.velbetia.gamechanger.models;

import io.velbetia.gamechanger.models.news.ImageData;

public class WidgetListItem {

    String title, content;
    String id;
    String buttonType;
    String buttonLink;
    String buttonText;
    String buttonIconPosition;
    String buttonIcon;
    boolean buttonNewTab;
    ImageData image;
    boolean imageAlignRight;

    /**
     * Parameter order differs from field order and most arguments are Strings, so swapping two of
     * them, such as title and content, still compiles and silently stores the wrong text.
     */
    public WidgetListItem(boolean imageAlignRight, String buttonText, String buttonIcon, String buttonType, ImageData image, boolean buttonNewTab, String buttonLink, String buttonIconPosition, String id, String title, String content) {
        this.imageAlignRight = imageAlignRight;
        this.buttonText = buttonText;
        this.buttonIcon = buttonIcon;
        this.buttonType = buttonType;
        this.image = image;
        this.buttonNewTab = buttonNewTab;
        this.buttonLink = buttonLink;
        this.buttonIconPosition = buttonIconPosition;
        this.id = id;
        this.title = title;
        this.content = content;

    }
    public String getTitle() {
        return title;
    }
    public String getContent() {
        return content;
    }
    public String getButtonText() {
        return buttonText;
    }
    public ImageData getImage(){
        return image;
    }

    public boolean getImageAlignRight(){ return imageAlignRight; }

    public String getButtonLink(){ return buttonLink; }


}
