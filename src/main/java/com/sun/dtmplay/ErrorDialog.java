/*
 * Shows a non-modal dialog owned by the given frame, listing each string from the array as a label
 * in a single column above a Close button. The constructor lays out, packs and shows the dialog
 * itself, so a caller needs only to create it. Both the Close button and the title bar close call
 * ok, which hides the dialog rather than disposing it.
 */
package com.sun.dtmplay;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A dialog that displays a list of error messages, one per line.
 */

public class ErrorDialog extends JDialog {
  ErrorDialog(JFrame _jmplay, String[] exceptions) {
    // false makes the dialog non-modal, so the caller is not blocked while it is open.
    super(_jmplay, false);
    this.setTitle(MediaPlayer.localize("PlayerProblem"));
    this.setBackground(Color.lightGray);

    // if closed by title bar hide it

    this.addWindowListener(
      new WindowAdapter() {
        public void windowClosing(WindowEvent we) {ok();}}
    );

    this.getContentPane().setLayout(new BorderLayout());

    JPanel left = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 10));
    // Zero rows with one column stacks the labels, one per message; an empty array leaves the
    // panel empty.
    JPanel alert = new JPanel(new GridLayout(0,1));
    for (int i = 0; i < exceptions.length; i++) {
      alert.add(new JLabel(exceptions[i]));
    }

    left.add(alert);
    this.getContentPane().add("Center", left);

    JPanel right = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 10));
    JButton close;
    right.add(close = new JButton(MediaPlayer.localize("Close")));
    close.addActionListener(
      new ActionListener(){
        public void actionPerformed(ActionEvent e) {
          ok();
        }
      });

    this.getContentPane().add("South", right);

    this.pack();
    this.setResizable(false);
    this.setVisible(true);
  }

  public void ok() {
    this.setVisible(false);
  }

}
