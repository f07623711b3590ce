package com.sun.dtmplay;

/**
 * The media area of the control panel. ControlPanel.run declares one and uses nothing of it.
 */
public class MediaArea {
}
