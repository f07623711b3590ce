package com.sun.dtmplay;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.media.Manager;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 *  This is a dialog box that shows the About dialog box for the Audio/Video Player.
 */
public class AboutJmplayDialog extends JDialog {
  private Image imageAbout;
  private Image imageSunLogo;
  private JTextArea textCopyrightEng;
  private JButton buttonClose;

  /**
   * Any exception from init() is only printed, so the dialog can still be built with only part of
   * its content.
   */
  public AboutJmplayDialog(JFrame dialogParent) {
    super(dialogParent, MediaPlayer.localize("AboutTitle"));
    try {
      init();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   *  Initialize the about dialog box.
   */
  protected void init() throws Exception {
    Color col = new Color(0xcc, 0xcc, 0xcc);

    // closing by the title bar does nothing here
    addWindowListener(
      new WindowAdapter() {
        public void windowClosing(WindowEvent we) {}
      }
    );

    Container pane = this.getContentPane();

    // make the entire jmplay dialog box grey
    pane.setLayout(new BorderLayout());
    pane.setBackground(col);

    // Set up the Media Framework logo panel which is NORTH
    imageAbout = ImageArea.loadImage("aboutBox.gif");
    imageSunLogo = ImageArea.loadImage("SunLogoForGrey.gif");
    ImageArea iaAbout = new ImageArea(imageAbout);
    // Zero insets let the image fill the panel edge to edge.
    iaAbout.setInsets(0, 0, 0, 0);  // eliminate empty pixels
    JPanel panelLogo = new JPanel(new BorderLayout(6, 6));
    Dimension ps = new Dimension(403, 93);
    panelLogo.setPreferredSize(ps);
    panelLogo.add(iaAbout, BorderLayout.CENTER);

    // Setup the main body of the dialog box, which includes the version
    // and the copyright info
    JPanel panelMain = new JPanel(new BorderLayout(6, 6));
    panelMain.setBackground(col);
    panelMain.setBorder(new EmptyBorder(12, 12, 12, 12));

    // Setup the panelFooter panel which is south
    JPanel panelFooter = new JPanel(new BorderLayout());
    panelFooter.setBorder(new EmptyBorder(12, 12, 12, 12));

    // this tells the version of the media framework
    String strJMFVersion = Manager.getVersion();
    String strJava = MediaPlayer.localize("JavaMediaFramework");
    String strBuf = strJava + " " + strJMFVersion;
    JLabel labelMediaFramework = new JLabel(strBuf);
    panelMain.add(labelMediaFramework, BorderLayout.NORTH);

    // set up the text info which includes copyright
    JPanel panelMisc = new JPanel(new GridLayout(0, 1, 6, 6));
    panelMisc.setBackground(col);
    Font fontMisc = new Font("Dialog", Font.PLAIN, 10);
    String str = MediaPlayer.localize("CopyRight");
    textCopyrightEng = new JTextArea(str);
    textCopyrightEng.setFont(fontMisc);
    textCopyrightEng.setColumns(42);
    textCopyrightEng.setLineWrap(true);
    textCopyrightEng.setEditable(false);
    textCopyrightEng.setWrapStyleWord(true);
    textCopyrightEng.setBackground(col);
    textCopyrightEng.setVisible(true);

    panelMisc.add(textCopyrightEng);

    // Add it to the main window
    panelMain.add(panelMisc, BorderLayout.CENTER);

    // Now create the panels for the SouthWest Corner
    ImageArea iaSun = new ImageArea(imageSunLogo);
    ps = new Dimension();
    ps.height = 44;
    ps.width  = 98;
    JPanel panelSun = new JPanel(new BorderLayout(6, 6));
    panelSun.setPreferredSize(ps);
    panelSun.add(iaSun, BorderLayout.CENTER);
    panelFooter.add(panelSun, BorderLayout.WEST);

    // create the buttons for the panel which should be southeast
    JPanel panelButtons = new JPanel(new BorderLayout(6, 6));
    panelButtons.add(createPanelButton(), BorderLayout.SOUTH);
    panelFooter.add(panelButtons, BorderLayout.EAST);

    // Now add the references to the three major parts of the dialog box
    pane.add(panelLogo, BorderLayout.NORTH);
    pane.add(panelMain, BorderLayout.CENTER);
    pane.add(panelFooter, BorderLayout.SOUTH);

    // Make the dialog box sized right.
    pack();
    setResizable(false);
    pack();
  }

  /**
   * Create the close button.
   */
  private JPanel createPanelButton() throws Exception {
    //setting to the right
    JPanel panelAll = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    // One row with any number of columns, so buttons added here get equal widths.
    JPanel panelButtons = new JPanel(new GridLayout(1, 0, 6, 6));
    panelAll.add(panelButtons);

    // Right, the close button
    buttonClose = new JButton(MediaPlayer.localize("Close"));
    buttonClose.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonClose_actionPerformed(e);
        }
      }
    );
    panelButtons.add(buttonClose);

    return panelAll;
  }

  /**
   * When clicked, this function executes and hides the dialog.
   */
  public void buttonClose_actionPerformed(ActionEvent e) {
    String text = e.getActionCommand();
    if (text.equals(buttonClose.getText())) {
      setVisible(false);
    }
  }

  public void windowClosing(WindowEvent e) {
    setVisible(false);
  }

}
