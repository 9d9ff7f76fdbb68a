package lanlarex.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.WindowConstants;

/**
 * Finestra modale che chiede la password del lanlarex. Il Controller legge getPassword() appena
 * setVisible(true) ritorna: la password scritta dopo OK, null dopo Annulla o la chiusura della finestra.
 */
public class PasswordDialog extends JDialog {

  private static final long serialVersionUID = 1L;
  private JPanel buttonPanel = null;
  private JButton cancelButton = null;
  private JPanel fieldPanel = null;
  private JPanel jContentPane = null;
  private JButton okButton = null;
  private char[] password = null;
  private JPasswordField passwordField = null;

  public PasswordDialog() {
    super((Frame) null, true);
    initialize();
  }

  /** Chiude la finestra tenendo la password scritta. */
  protected void confirm() {
    password = getPasswordField().getPassword();
    dispose();
  }

  /**
   * Questo metodo inizializza buttonPanel
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getButtonPanel() {
    if (buttonPanel == null) {
      buttonPanel = new JPanel();
      buttonPanel.add(getOkButton());
      buttonPanel.add(getCancelButton());
    }
    return buttonPanel;
  }

  /**
   * Questo metodo inizializza cancelButton
   * 
   * @return javax.swing.JButton
   */
  private JButton getCancelButton() {
    if (cancelButton == null) {
      cancelButton = new JButton();
      cancelButton.setText("Annulla");
      cancelButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          dispose(); // La password resta null
        }
      });
    }
    return cancelButton;
  }

  /**
   * Questo metodo inizializza fieldPanel: un'etichetta e un campo per riga.
   * 
   * @return javax.swing.JPanel
   */
  protected JPanel getFieldPanel() {
    if (fieldPanel == null) {
      fieldPanel = new JPanel(new GridLayout(0, 1));
      fieldPanel.add(new JLabel("Password del lanlarex:"));
      fieldPanel.add(getPasswordField());
    }
    return fieldPanel;
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jContentPane = new JPanel();
      jContentPane.setLayout(new BorderLayout());
      jContentPane.add(getFieldPanel(), BorderLayout.CENTER);
      jContentPane.add(getButtonPanel(), BorderLayout.SOUTH);
    }
    return jContentPane;
  }

  /**
   * Questo metodo inizializza okButton
   * 
   * @return javax.swing.JButton
   */
  private JButton getOkButton() {
    if (okButton == null) {
      okButton = new JButton();
      okButton.setText("OK");
      okButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          confirm();
        }
      });
    }
    return okButton;
  }

  /**
   * Restituisce la password scritta, o null se la finestra e' stata annullata o chiusa.
   */
  public char[] getPassword() {
    return password;
  }

  /**
   * Questo metodo inizializza passwordField
   * 
   * @return javax.swing.JPasswordField
   */
  protected JPasswordField getPasswordField() {
    if (passwordField == null) {
      passwordField = new JPasswordField(20);
    }
    return passwordField;
  }

  /** Questo metodo organizza i componenti di questa finestra */
  private void initialize() {
    setTitle("Password del lanlarex");
    setContentPane(getJContentPane());
    getRootPane().setDefaultButton(getOkButton()); // Invio equivale a OK
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    pack();
    setLocationRelativeTo(null);
  }

}
