// Stand-in for a mail service: the local backend can't send mail, so each mail (to, subject and
// the text with its link) is written to a file in the mail folder, one file per mail, where a
// verification or password-reset link can be read and followed.
const fs = require('fs');
const path = require('path');

module.exports = (options) => {
  const dir = options.dir;
  fs.mkdirSync(dir, { recursive: true });
  let count = 0;
  return {
    sendMail({ to, subject, text }) {
      const name = `${Date.now()}-${process.pid}-${++count}.txt`;
      fs.writeFileSync(path.join(dir, name), `To: ${to}\nSubject: ${subject}\n\n${text}\n`);
      return Promise.resolve();
    },
  };
};
