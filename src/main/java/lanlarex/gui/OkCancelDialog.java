package lanlarex.gui;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Base delle finestre modali senza proprietario che il Controller apre: i campi di getFieldPanel()
 * sopra i pulsanti OK e Annulla. OK (anche con Invio) chiama confirm(); Annulla e la chiusura della
 * finestra la chiudono soltanto.
 */
abstract class OkCancelDialog extends JDialog {

  private static final long serialVersionUID = 1L;
  private JPanel buttonPanel = null;
  private JButton cancelButton = null;
  private JPanel jContentPane = null;
  private JButton okButton = null;

  protected OkCancelDialog() {
    super((Frame) null, true);
  }

  /** Chiamato da OK: legge i campi e chiude la finestra. */
  protected abstract void confirm();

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
  protected JButton getCancelButton() {
    if (cancelButton == null) {
      cancelButton = new JButton();
      cancelButton.setText("Annulla");
      cancelButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          dispose();
        }
      });
    }
    return cancelButton;
  }

  /** Il pannello con i campi della finestra. */
  protected abstract JPanel getFieldPanel();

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
  protected JButton getOkButton() {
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

  /** Questo metodo organizza i componenti di questa finestra */
  protected void initialize(String title) {
    setTitle(title);
    setContentPane(getJContentPane());
    getRootPane().setDefaultButton(getOkButton()); // Invio equivale a OK
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    pack();
    setLocationRelativeTo(null);
  }

}
