// The local Parse backend for LoveBridge: the real parse-server on the local PostgreSQL,
// listening on localhost only, with the app's cloud code (cloud/main.js at the project's root),
// files on disk (in files/ under the folder it runs in), the mail stand-in (mail-adapter.js) and the post seed (seed.js).
const path = require('path');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');
const seed = require('./seed');

const serverURL = 'http://localhost:1337/parse';

async function main() {
  const server = await ParseServer.startApp({
    appId: 'YOUR_PARSE_APPLICATION_ID',
    clientKey: 'YOUR_PARSE_CLIENT_KEY',
    masterKey: 'lovebridge-local-master-key',
    databaseURI: process.env.DATABASE_URI,
    serverURL,
    publicServerURL: serverURL,
    appName: 'LoveBridge',
    host: 'localhost',
    port: 1337,
    mountPath: '/parse',
    cloud: (Parse) => {
      require(path.join(__dirname, '..', '..', 'cloud', 'main.js'));
      // The hosted backend's "status != -1" matched comments without a status; PostgreSQL's
      // doesn't, so new comments get the status 1 that the app never sets.
      Parse.Cloud.beforeSave('Comment', (request) => {
        if (request.object.get('status') === undefined) request.object.set('status', 1);
      });
    },
    allowClientClassCreation: true,
    directAccess: false,
    fileUpload: { enableForAuthenticatedUser: true },
    verifyUserEmails: true,
    filesAdapter: new FSFilesAdapter(),
    emailAdapter: require('./mail-adapter')({ dir: path.join(__dirname, 'mail') }),
    logLevel: 'warn',
  });
  await seed(require('parse/node').Parse);
  console.log('LoveBridge backend ready at ' + serverURL);
  return server;
}

main().catch((e) => {
  console.error(e);
  process.exit(1);
});
