package lanlarex.gui;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Finestra modale che chiede la password del lanlarex. Il Controller legge getPassword() appena
 * setVisible(true) ritorna: la password scritta dopo OK, null dopo Annulla o la chiusura della finestra.
 */
public class PasswordDialog extends OkCancelDialog {

  private static final long serialVersionUID = 1L;
  private JPanel fieldPanel = null;
  private char[] password = null;
  private JPasswordField passwordField = null;

  public PasswordDialog() {
    super();
    initialize("Password del lanlarex");
  }

  /** Chiude la finestra tenendo la password scritta. */
  protected void confirm() {
    password = getPasswordField().getPassword();
    dispose();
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

}
