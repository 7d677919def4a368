/*
 * Stand-in for the installed application that the launcher starts (the real application is not
 * part of this project). It opens a small window listing the arguments it was started with.
 */

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class StandInApp {

  public static void main(String[] args) {
    JFrame frame = new JFrame("Stand-in application: " + args.length + " arguments");
    frame.getContentPane().add(new JScrollPane(new JList<String>(args)));
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setSize(360, 200);
    frame.setLocationRelativeTo(null);
    frame.setVisible(true);
  }

}
